package com.alreza.yuejk.widget;

/**
 * Hook for a CameraView's preview; nothing sets one.
 */
public interface PreviewCallback {
}
