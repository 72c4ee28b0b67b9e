/*
 * Positions the views of a phone-and-tag animation panel, picking one of two arrangements from
 * LayoutBuilder.isPortrait() after scaleAll has run. The phone image is sized first, and every
 * other view is derived from the phone image and from pnlanimation. So the phone steps must stay
 * ahead of the steps that read its values. In portrait the info label fills the space under the
 * phone. In landscape it fills the space to the right of the phone.
 */
package it.selmenia.tagapplauncher.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_tag_animation {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// scaleAll runs before the explicit placement, so each size or position set below replaces the
// scaled value for that view.
LayoutBuilder.scaleAll(views);
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
views.get("imgphone").vw.setWidth((int)((150.0) * (scale)));
// The phone is 1.15 times as tall as it is wide; with scale 2 the width is 300 and the height is
// (int)345.0 = 345.
views.get("imgphone").vw.setHeight((int)(((views.get("imgphone").vw.getWidth()) * 1.15)));
views.get("imgphone").vw.setTop((int)(((views.get("pnlanimation").vw.getHeight()) * (0.35) - (views.get("imgphone").vw.getHeight()) / 2)));
// Centres the phone at three quarters of the panel width; with a width of 800 that gives 600 - 150
// = 450, while the tag sits at one quarter (140).
views.get("imgphone").vw.setLeft((int)(((views.get("pnlanimation").vw.getWidth()) / (double)(4) * (3) - (views.get("imgphone").vw.getWidth()) / 2)));
views.get("imgtag").vw.setWidth((int)(((views.get("imgphone").vw.getWidth()) / (double)(3) * (1.2))));
views.get("imgtag").vw.setHeight((views.get("imgtag").vw.getWidth()));
views.get("imgtag").vw.setLeft((int)(((views.get("pnlanimation").vw.getWidth()) / (double)(4) * (1) - (views.get("imgtag").vw.getWidth()) / 2)));
// Reads the phone top that was just set, so the tag starts 20*scale lower than the phone (177 + 40
// = 217).
views.get("imgtag").vw.setTop((int)((((views.get("imgphone").vw.getTop())) + ((20.0) * (scale)))));
views.get("lbldone").vw.setWidth((int)(((views.get("imgphone").vw.getWidth()) / (double)(3))));
views.get("lbldone").vw.setHeight((views.get("lbldone").vw.getWidth()));
// Uses only the phone width and not its left, so the label is centred at half the phone width from
// its parent's origin (150 - 50 = 100).
views.get("lbldone").vw.setLeft((int)(((views.get("imgphone").vw.getWidth()) / (double)(2) - (views.get("lbldone").vw.getWidth()) / 2)));
views.get("lbldone").vw.setTop((int)((30.0) * (scale)));
// The height is computed before the top because the top is derived from it: 1000 - 345 - 177 - 20
// = 458, which leaves a 20-pixel gap below the phone's bottom at 522.
views.get("lblinfomove").vw.setHeight((int)((((views.get("pnlanimation").vw.getHeight())) - ((views.get("imgphone").vw.getHeight())) - ((views.get("imgphone").vw.getTop())) - ((10.0) * (scale)))));
views.get("lblinfomove").vw.setTop((int)((((views.get("pnlanimation").vw.getHeight())) - ((views.get("lblinfomove").vw.getHeight())))));
 
}
else {
views.get("imgphone").vw.setWidth((int)((150.0) * (scale)));
views.get("imgphone").vw.setHeight((int)(((views.get("imgphone").vw.getWidth()) * 1.15)));
views.get("imgphone").vw.setTop((int)(((views.get("pnlanimation").vw.getHeight()) * (0.45) - (views.get("imgphone").vw.getHeight()) / 2)));
// Landscape splits the width into sevenths: the phone is centred at 3/7 and the tag at 1/7, so a
// width of 1400 gives lefts of 450 and 140.
views.get("imgphone").vw.setLeft((int)(((views.get("pnlanimation").vw.getWidth()) / (double)(7) * (3) - (views.get("imgphone").vw.getWidth()) / 2)));
views.get("imgtag").vw.setWidth((int)(((views.get("imgphone").vw.getWidth()) / (double)(3) * (1.2))));
views.get("imgtag").vw.setHeight((views.get("imgtag").vw.getWidth()));
views.get("imgtag").vw.setLeft((int)(((views.get("pnlanimation").vw.getWidth()) / (double)(7) * (1) - (views.get("imgtag").vw.getWidth()) / 2)));
views.get("imgtag").vw.setTop((int)((((views.get("imgphone").vw.getTop())) + ((20.0) * (scale)))));
views.get("lbldone").vw.setWidth((int)(((views.get("imgphone").vw.getWidth()) / (double)(3))));
views.get("lbldone").vw.setHeight((views.get("lbldone").vw.getWidth()));
views.get("lbldone").vw.setLeft((int)(((views.get("imgphone").vw.getWidth()) / (double)(2) - (views.get("lbldone").vw.getWidth()) / 2)));
views.get("lbldone").vw.setTop((int)((30.0) * (scale)));
// The label starts 10*scale right of the phone's right edge (300 + 450 + 20 = 770).
views.get("lblinfomove").vw.setLeft((int)((((views.get("imgphone").vw.getWidth())) + ((views.get("imgphone").vw.getLeft())) + ((10.0) * (scale)))));
// The width runs to 10*scale short of the panel width (1400 - 20 - 770 = 610).
views.get("lblinfomove").vw.setWidth((int)((((views.get("pnlanimation").vw.getWidth())) - ((10.0) * (scale)) - (((views.get("imgphone").vw.getWidth())) + ((views.get("imgphone").vw.getLeft())) + ((10.0) * (scale))))));
views.get("lblinfomove").vw.setTop((int)((((views.get("pnlanimation").vw.getTop())) + ((10.0) * (scale)))));
// Uses the same top expression as the line above, so the label ends 10*scale above the panel
// height.
views.get("lblinfomove").vw.setHeight((int)((((views.get("pnlanimation").vw.getHeight())) - ((10.0) * (scale)) - (((views.get("pnlanimation").vw.getTop())) + ((10.0) * (scale))))));
 
}
;

}
}
