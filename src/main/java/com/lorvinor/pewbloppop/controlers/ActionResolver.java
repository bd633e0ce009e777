/*
 * Lets the game ask the host platform to show or hide ads.
 */
package com.lorvinor.pewbloppop.controlers;

public interface ActionResolver {
  public void showAds(boolean show);
}
