/*
 * Binds the slide to an entity's y coordinate, so the in and out positions are y values, read and
 * written through getY and setY.
 */
package com.talsavo.myengine.modifiedEntity;

import org.andengine.entity.Entity;

/**
 * Slides an entity along y: (duration in seconds, y when in, y when out, the entity, whether it
 * starts in).
 */
public class SlideYEntity extends SlideEntity {

	public SlideYEntity(float pDuration, float pInY, float pOutY, Entity pEntity, boolean pIsIn) {
		super(pDuration, pInY, pOutY, pEntity, pIsIn);
	}

	@Override
	float getPosition(Entity pEntity) {
		return pEntity.getY();
	}

	@Override
	void setPosition(Entity pEntity, float pY) {
		pEntity.setY(pY);
	}
}
