// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.opengl.font;

/**
 * Nothing reaches a GPU, so there are no font textures to manage.
 */
public class FontManager {
}
