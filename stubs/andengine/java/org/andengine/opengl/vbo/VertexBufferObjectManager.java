// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.vbo;

/**
 * Nothing is drawn, so there are no buffers to manage.
 */
public class VertexBufferObjectManager {
}
