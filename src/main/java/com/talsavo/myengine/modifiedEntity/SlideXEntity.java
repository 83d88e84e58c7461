/*
 * Binds the slide to an entity's x coordinate, so the in and out positions are x values, read and
 * written through getX and setX.
 */
package com.talsavo.myengine.modifiedEntity;

import org.andengine.entity.Entity;

/**
 * Slides an entity along x: (duration in seconds, x when in, x when out, the entity, whether it
 * starts in).
 */
public class SlideXEntity extends SlideEntity {

	public SlideXEntity(float pDuration, float pInX, float pOutX, Entity pEntity, boolean pIsIn) {
		super(pDuration, pInX, pOutX, pEntity, pIsIn);
	}

	@Override
	float getPosition(Entity pEntity) {
		return pEntity.getX();
	}

	@Override
	void setPosition(Entity pEntity, float pX) {
		pEntity.setX(pX);
	}
}
