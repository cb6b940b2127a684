package com.dalretec.gbd.graphics.texture;

/**
 * A texture cache key: type 0 is a sprite-pack segment, type 1 a text slot. Keys with the same
 * fields are equal.
 */
public class TextureCacheData {
	public final int textureType;
	public final int textureSegId;

	public TextureCacheData(int textureType, int textureSegId) {
		this.textureType = textureType;
		this.textureSegId = textureSegId;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TextureCacheData))
			return false;
		TextureCacheData other = (TextureCacheData) o;
		return textureType == other.textureType && textureSegId == other.textureSegId;
	}

	@Override
	public int hashCode() {
		// Equal keys give equal hashes, as HashMap needs; (0, 5) hashes to 5 and (1, 5) to 36.
		return textureType * 31 + textureSegId;
	}
}
