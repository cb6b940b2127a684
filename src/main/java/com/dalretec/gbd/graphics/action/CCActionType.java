/*
 * Selects the action mask fade: fade-ins lower alpha from 1 to 0, fade-outs raise it.
 */
package com.dalretec.gbd.graphics.action;

/**
 * Action type.
 */
public enum CCActionType 
{
	FadeInFromBlack, 
	FadeOutToBlack, 
	FadeInFromWhite, 
	FadeOutToWhite, 
}
