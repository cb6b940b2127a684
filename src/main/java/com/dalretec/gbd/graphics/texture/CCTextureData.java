package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.graphics.CCPicture;

/**
 * Source of pixel data for a texture, either a CCPicture or compressed data.
 */
public interface CCTextureData
{
	enum TextureDataType 
	{
		Picture, 
		Compressed
	}

	public TextureDataType getType();

	public boolean isManaged();

	/**
	 * get internal CCPicture
	 * 
	 * @return the CCPicture
	 */
	public CCPicture getPicture();

	/**
	 * Request to dispose internal CCPicture
	 * 
	 * @return true if this action did dispose the Picture it is maintaining
	 */
	public boolean disposePicture();

	public int getWidth();

	public int getHeight();
	
	public int getOriginWidth();
	
	public int getOriginHeight();
	
	public void setWidth(int width);
	
	public void setHeight(int height);
	
	public void setOriginWidth(int width);
	
	public void setOriginHeight(int height);

	public CCPicture.Format getFormat();

	public boolean useMipMaps();

	/**
	 * Returns the picture for upload, unlike getPicture, which only exposes it.
	 */
	public CCPicture consumePicture();

	/**
	 * Used in place of consumePicture for the Compressed type.
	 */
	public void uploadCompressedData();
}
