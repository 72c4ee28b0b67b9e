/*
 * Lays out a background image and the label beside or below it. Orientation comes from pnlmain's
 * shape, and scaleAll is not called here.
 */
package it.selmenia.tagapplauncher.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lytmain {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
if (((views.get("pnlmain").vw.getWidth())) > ((views.get("pnlmain").vw.getHeight()))) { 
 //Landscape 
views.get("imgbkgtagmain").vw.setWidth((views.get("imgbkgtagmain").vw.getHeight()));
// Sets aside room for two squares of the image size and centres that pair. With a width of 1200
// and a side of 300, the left is (1200 - 600) / 2 = 300.
views.get("imgbkgtagmain").vw.setLeft((int)((((views.get("pnlmain").vw.getWidth())) - ((views.get("imgbkgtagmain").vw.getWidth())) * (2.0)) / (double)(2)));
// The label takes the second square: same top and size, starting at the image's right edge (600).
views.get("lblbkgtagmain").vw.setLeft((int)((((views.get("imgbkgtagmain").vw.getLeft())) + ((views.get("imgbkgtagmain").vw.getWidth())))));
views.get("lblbkgtagmain").vw.setTop((views.get("imgbkgtagmain").vw.getTop()));
views.get("lblbkgtagmain").vw.setWidth((views.get("imgbkgtagmain").vw.getWidth()));
views.get("lblbkgtagmain").vw.setHeight((views.get("imgbkgtagmain").vw.getHeight()));
}
else {
 //Portrait
views.get("imgbkgtagmain").vw.setHeight((views.get("imgbkgtagmain").vw.getWidth()));
// Centres horizontally on the overall width but vertically on half the pnlmain height.
views.get("imgbkgtagmain").vw.setLeft((int)((0.5) * (width) - (views.get("imgbkgtagmain").vw.getWidth()) / 2));
views.get("imgbkgtagmain").vw.setTop((int)((((views.get("pnlmain").vw.getHeight())) * (0.5) - (views.get("imgbkgtagmain").vw.getHeight()) / 2)));
// Only the label's top changes in portrait, which places it directly under the image. Its left and
// size stay as they were.
views.get("lblbkgtagmain").vw.setTop((int)((((views.get("imgbkgtagmain").vw.getTop())) + ((views.get("imgbkgtagmain").vw.getHeight())))));
};

}
}
