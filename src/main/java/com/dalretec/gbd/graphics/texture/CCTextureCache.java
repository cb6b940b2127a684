package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.utils.Array;
import com.dalretec.gbd.utils.CCDisposable;
import com.dalretec.gbd.utils.ObjectMap;

/**
 * The Class CCTextureCache.<br>
 * There is no caching policy in CCTextureCache.
 * 
 * Use CCTextureCache if you want to cache texture in 2 or more classes. The user
 * needs to take care of the caching policy. If you only use 1 texture
 * per class, then only the class CCTexture is needed.
 * 
 */
public class CCTextureCache implements CCDisposable {

	/**
	 * Static map shared by every CCTextureCache instance, so dispose on any instance empties it
	 * for all.
	 */
	public static final ObjectMap<TextureCacheData, Array<CCTexture>> cache = new ObjectMap<TextureCacheData, Array<CCTexture>>();
	public boolean isDirty = false;

	/**
	 * Adds the CCTexture to the list stored for the key.
	 */
	public void addTexture(TextureCacheData texCache, CCTexture tex) 
	{
		Array<CCTexture> list = getList(texCache);
		if (list == null)
		{
			list = new Array<CCTexture>();
		}
		
		list.add(tex);
		// The key is compared by segment id and type in lookups, yet put uses the given object; a
		// different but equal instance adds a second map entry.
		cache.put(texCache, list);
	}

	/**
	 * CCTexture is loaded
	 */
	public boolean checkIsLoad(TextureCacheData texCache) {
		boolean bRet = false;
		for (TextureCacheData tmp : cache.keys()) {
			if (tmp.textureSegId == texCache.textureSegId) 
				if(tmp.textureType == texCache.textureType)
				{
					Array<CCTexture> list = cache.get(tmp);
					if (list != null) 
					{
						bRet = true;
					}
					// Stops at the first key matching both segment id and type.
					break;
				}
		}
		return bRet;
	}

	@Override
	public void dispose() {
		remveAllTexture();
		isDirty = false;
	}

	public final Array<CCTexture> getList(TextureCacheData texCache) {
		for (TextureCacheData tmp : cache.keys()) {
			if (tmp.textureSegId == texCache.textureSegId)
				if(tmp.textureType == texCache.textureType)
					return cache.get(tmp);
		}
		return null;
	}

	/**
	 * CCTexture will not remove, You need to manually call the CCTextureCache.remveAllTexture()
	 */
	public CCTexture getTexture(TextureCacheData texCache) {
		for (TextureCacheData tmp : cache.keys()) {
			if (tmp.textureSegId == texCache.textureSegId)
				if(tmp.textureType == texCache.textureType) {
					Array<CCTexture> list = cache.get(tmp);
					// Only the first texture stored for the key is returned.
					if (list != null) return list.get(0);
				}
		}
		return null;
	}

	public void invalidate() {
		// Marks textures for reload, done on the next reloadAllTextures call.
		isDirty = true;
	}

	public void reloadAllTextures() {
		// Nothing is reloaded unless invalidate was called first.
		if (!this.isDirty)
			return;

		for (TextureCacheData key : cache.keys()) {
			Array<CCTexture> list = cache.get(key);
			if (list != null) {
				for (int i = 0; i < list.size; i++) {
					CCTexture tex = list.get(i);
					tex.reload();
				}
			}
		}
		this.isDirty = false;
	}

	public void removeTexture(TextureCacheData texCache) {
		for (TextureCacheData tmp : cache.keys()) {
			if (tmp.textureSegId == texCache.textureSegId)
				if(tmp.textureType == texCache.textureType)
				{
					Array<CCTexture> list = cache.get(tmp);
					if (list != null) 
					{
						for (int i = 0; i < list.size; i++) {
							CCTexture tex = list.get(i);
							tex.dispose();
						}
					}
					// Removal happens during iteration over cache.keys(); the loop goes on and
					// removes every matching key.
					cache.remove(tmp);
				}
		}
	}

	public void remveAllTexture() 
	{
		for (TextureCacheData key : cache.keys()) 
		{
			Array<CCTexture> list = cache.get(key);
			if (list != null) {
				for (int i = 0; i < list.size; i++) 
				{
					CCTexture tex = list.get(i);
					tex.dispose();
				}
			}
			cache.remove(key);
		}
		
		// Clears the map even if removal inside the loop skipped some entries.
		cache.clear();
	}
}
