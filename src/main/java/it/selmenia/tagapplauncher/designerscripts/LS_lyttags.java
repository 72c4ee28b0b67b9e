/*
 * Squares and centres the background tag image in the tags panel, with orientation taken from
 * pnltags' width against its height.
 */
package it.selmenia.tagapplauncher.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyttags {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
if (((views.get("pnltags").vw.getWidth())) > ((views.get("pnltags").vw.getHeight()))) { 
 //Landscape 
views.get("imgbkgtag").vw.setWidth((views.get("imgbkgtag").vw.getHeight()));
// Landscape centres horizontally on the overall width parameter and keeps the existing top.
views.get("imgbkgtag").vw.setLeft((int)((0.5) * (width) - (views.get("imgbkgtag").vw.getWidth()) / 2));
}
else {
 //Portrait
views.get("imgbkgtag").vw.setHeight((views.get("imgbkgtag").vw.getWidth()));
// Portrait centres vertically on half the panel height and keeps the existing left.
views.get("imgbkgtag").vw.setTop((int)(((views.get("pnltags").vw.getHeight()) * (0.5) - (views.get("imgbkgtag").vw.getHeight()) / 2)));
};

}
}
