// Stand-in for AndEngine (GLES2-AnchorCenter), which is not available here: no GL, no drawing.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Nothing is drawn, so the policy only stands in the options.
 */
public class FillResolutionPolicy {
}
