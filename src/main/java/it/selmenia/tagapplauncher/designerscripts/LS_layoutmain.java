/*
 * Squares the background tag image and centres it, choosing the orientation by comparing pnlmain's
 * width with its height.
 */
package it.selmenia.tagapplauncher.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutmain {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
if (((views.get("pnlmain").vw.getWidth())) > ((views.get("pnlmain").vw.getHeight()))) { 
 //Landscape 
views.get("imgbkgtag").vw.setWidth((views.get("imgbkgtag").vw.getHeight()));
views.get("imgbkgtag").vw.setLeft((int)(((0.5) * (width) - (views.get("imgbkgtag").vw.getWidth()) / 2)));
}
else {
 //Portrait
views.get("imgbkgtag").vw.setHeight((views.get("imgbkgtag").vw.getWidth()));
// In portrait the image is centred at 65% of the panel height. With a height of 1000 and a side of
// 400, the top is 650 - 200 = 450.
views.get("imgbkgtag").vw.setTop((int)(((views.get("pnlmain").vw.getHeight()) * (0.65) - (views.get("imgbkgtag").vw.getHeight()) / 2)));
// The title fills the space above the image, less 30*scale: 450 - 60 = 390 at scale 2.
views.get("lbltitle").vw.setHeight((int)((((views.get("imgbkgtag").vw.getTop())) - ((30.0) * (scale)))));
};

}
}
