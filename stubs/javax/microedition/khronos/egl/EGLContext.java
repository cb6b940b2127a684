/*
 * Stand-in for the device's EGL, which these machines lack (the framework's EGLContext binds to a
 * native library at class load). Same API as the framework class: getEGL() hands out an EGL10
 * that has no display and no configs, so each query answers false, 0 or null and the caller's
 * defaults apply. On a device the framework's own class is used.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				// eglGetDisplay gives null, never a display or EGL_NO_DISPLAY.
				return type == boolean.class ? false : type == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
