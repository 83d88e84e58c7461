// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/**
 * The scene over everything else; the engine hands it touches before the scene.
 */
public class HUD extends CameraScene {
}
