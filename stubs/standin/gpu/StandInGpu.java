/*
 * Stand-in for the device's GPU, which these machines lack: a javax.microedition.khronos GL10/GL11
 * that hands out texture names, answers the strings and limits it is asked for, counts every call
 * by name and the indices it is asked to draw, and draws nothing. It also plays GLSurfaceView's thread for a renderer: the surface
 * created, the surface changed, then a frame at a time.
 */
package standin.gpu;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class StandInGpu {
	public static final int MAX_TEXTURE_SIZE = 2048;

	/** Calls made, by GL method name. */
	public final Map<String, Integer> calls = new ConcurrentHashMap<String, Integer>();
	public final GL11 gl;
	/** Indices handed to glDrawElements, six a quad. */
	public volatile int indicesDrawn;
	private int nextTextureName = 1;

	public StandInGpu() {
		gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					calls.merge(method.getName(), 1, Integer::sum);
					switch (method.getName()) {
					case "glGenTextures":
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							names[(Integer) args[2] + i] = nextTextureName++;
						return null;
					case "glDrawElements":
						indicesDrawn += (Integer) args[1];
						return null;
					case "glGetString":
						int name = (Integer) args[0];
						// GL_EXTENSIONS gives an empty string here.
						return name == GL10.GL_RENDERER ? "stand-in" : name == GL10.GL_VENDOR ? "none"
								: name == GL10.GL_VERSION ? "OpenGL ES-CM 1.1" : "";
					case "glGetIntegerv":
						// Other names leave the array untouched, where GL would fill it.
						if ((Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE)
							((int[]) args[1])[(Integer) args[2]] = MAX_TEXTURE_SIZE;
						return null;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "StandInGpu";
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? false : type == int.class ? 0 : null;
				});
	}

	public int count(String method) {
		return calls.getOrDefault(method, 0);
	}

	/**
	 * The surface comes up at width by height.
	 */
	public void surface(GLSurfaceView.Renderer renderer, int width, int height) {
		// Passes null for the EGLConfig, unlike GLSurfaceView.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, width, height);
	}

	public void frame(GLSurfaceView.Renderer renderer) {
		renderer.onDrawFrame(gl);
	}
}
