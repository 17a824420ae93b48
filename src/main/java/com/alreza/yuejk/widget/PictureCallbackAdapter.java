/*
 * Forwards a finished picture from the camera library: it first calls
 * CameraView.handlePictureTaken, then passes the bytes and device to the view's listener if one is
 * set.
 */
package com.alreza.yuejk.widget;

import camera.lib.core.CameraDevice;
import camera.lib.core.PictureCallback;

final class PictureCallbackAdapter implements PictureCallback
{

	final CameraView cameraView;

	PictureCallbackAdapter(CameraView cameraView)
	{
		this.cameraView = cameraView;
	}

	@Override
	public final void onPictureTaken(byte[] imageData, CameraDevice c)
	{
		CameraView.handlePictureTaken(cameraView);
		if (cameraView.listener != null)
			cameraView.listener.onPictureTaken(imageData, c);
	}
}
