/*
 * Places the contact form fields in portrait after scaleAll has run, and leaves landscape at the
 * scaled values. Each edit field is bottom-aligned to its label, with a gap taken from a padding
 * of 5*scale.
 */
package it.selmenia.tagapplauncher.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutcontacts {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
String _padding = "";
String _imgwidth = "";
// The padding is kept as a string and turned back into a number with Double.parseDouble each time
// it is used.
_padding = BA.NumberToString((scale) * (5.0));
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 //Portrait
_imgwidth = BA.NumberToString(((((views.get("pnlholder").vw.getWidth())) - (Double.parseDouble((_padding)) * (5))) / (double)4));
// The contact field spans three columns: 600 in the example.
views.get("edtcontact").vw.setWidth((int)((Double.parseDouble(((_imgwidth))) * (3))));
// Aligns the field's bottom 3*scale above the bottom of lblcontact.
views.get("edtcontact").vw.setTop((int)((((views.get("lblcontact").vw.getTop())) + ((views.get("lblcontact").vw.getHeight())) - ((scale) * (3.0)) - ((views.get("edtcontact").vw.getHeight())))));
// Depends on edtcontact's top from the line above, so the user image's bottom lines up with the
// field's bottom.
views.get("imguser").vw.setTop((int)((((views.get("edtcontact").vw.getTop())) + ((views.get("edtcontact").vw.getHeight())) - ((views.get("imguser").vw.getHeight())))));
views.get("edtsubject").vw.setTop((int)((((views.get("lblsubject").vw.getTop())) + ((views.get("lblsubject").vw.getHeight())) - (Double.parseDouble((_padding))) - ((views.get("edtsubject").vw.getHeight())))));
// The height must be set before the top below, because the top is computed from it.
views.get("edttext").vw.setHeight((int)((((views.get("lbltext").vw.getHeight())) - ((30.0) * (scale)))));
// Centres the text field on the overall width parameter, not on the label.
views.get("edttext").vw.setLeft((int)(((0.5) * (width) - (views.get("edttext").vw.getWidth()) / 2)));
views.get("edttext").vw.setTop((int)((((views.get("lbltext").vw.getTop())) + ((views.get("lbltext").vw.getHeight())) - (Double.parseDouble((_padding))) - ((views.get("edttext").vw.getHeight())))));
}

}
}
