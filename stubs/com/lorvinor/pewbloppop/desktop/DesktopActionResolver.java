package com.lorvinor.pewbloppop.desktop;

import com.badlogic.gdx.Gdx;
import com.lorvinor.pewbloppop.controlers.ActionResolver;

/**
 * Stand-in for the ad service, which is not part of this game: it shows no ads and only logs
 * each show and hide request.
 */
public class DesktopActionResolver implements ActionResolver {
	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", show ? "show" : "hide");
	}
}
