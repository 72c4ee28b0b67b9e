/*
 * Scrolls text through a label, one character per timer tick, showing a window of winsize
 * characters. Each scroll method pads the text with winsize blanks, stores it in _txt, keeps the
 * first window of the original as _txtbackup and starts _tmrscroll. Each tick in _tmrscroll_tick
 * rotates _txt by one character and counts ticks in _index, so one pass is _txt.length() ticks.
 * When a limited run reaches zero passes, the timer stops, the label gets _txtbackup back and the
 * sub <event>_scrollended in the caller's module is called if it exists. _initialize must run
 * before any other member, because it creates the timer that they all use.
 */
package it.selmenia.libs.scrollingtext;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class scrollingtext extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance loads the sub table once and every later instance's BA reuses
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.scrollingtext.scrollingtext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals runs on every call, not just the first, so calling _initialize again
        // resets every field below, including a new timer.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.scrollingtext.scrollingtext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public anywheresoftware.b4a.objects.Timer _tmrscroll = null;
    public long _index = 0L;
    public anywheresoftware.b4a.objects.LabelWrapper _target = null;
    public Object _module = null;
    public String _event = "";
    public String _txt = "";
    public String _txtbackup = "";
    public long _winsize = 0L;
    public long _scrolls = 0L;
    public boolean _scrollloop = false;
    public boolean _fromltor = false;
    public boolean _pingpong = false;
    public String  _class_globals() throws Exception{
_tmrscroll = new anywheresoftware.b4a.objects.Timer();
_index = 0L;
_target = new anywheresoftware.b4a.objects.LabelWrapper();
_module = new Object();
_event = "";
_txt = "";
_txtbackup = "";
_winsize = 0L;
_scrolls = 0L;
_scrollloop = false;
_fromltor = false;
_pingpong = false;
return "";
}
/**
 * Tick interval, in the same milliseconds that _initialize uses for its 500 default.
 */
public long  _getspeed() throws Exception{
return _tmrscroll.getInterval();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mainmodule,anywheresoftware.b4a.objects.LabelWrapper _scrolllabel,String _evtname) throws Exception{
// Must come first: innerInitialize runs _class_globals, which would overwrite the three fields set
// next.
innerInitialize(_ba);
_target = _scrolllabel;
_module = _mainmodule;
_event = _evtname;
 //default interval: 500ms
_tmrscroll.Initialize(ba,"tmrscroll",(long) (500));
return "";
}
public boolean  _isscrolling() throws Exception{
return _tmrscroll.getEnabled();
}
/**
 * Text moves left to right. An empty _text means the label's current text is used. A _windowsize
 * of 0 or less does nothing. A _loop of 0 or less scrolls forever.
 */
public String  _scrollleftright(String _text,long _windowsize,long _speed,long _loop) throws Exception{
if (_windowsize>0) { 
_tmrscroll.setEnabled(__c.False);
_index = (long) (0);
_winsize = _windowsize;
_scrolls = _loop;
_txt = _text;
_fromltor = __c.True;
_pingpong = __c.False;
if (_txt.equals("")) { 
_txt = _target.getText();};
// Min returns a double, hence the int cast. With text "AB" and window 5, the backup is "AB".
_txtbackup = _txt.substring((int) (0),(int) (__c.Min(_windowsize,_txt.length())));
String _btxt = "";
 //pad the text with one window of blanks
{
final int step13 = 1;
final int limit13 = (int) (_winsize);
for (int _i = (int) (1) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_btxt = _btxt+" ";
 }
};
// Blanks are appended here. The right-rotating tick carries them round to the front, so the text
// enters from the left: "AB  " becomes " AB " after one tick.
_txt = _txt+_btxt;
 //Infinite loop
if (_scrolls<=0) { 
_scrollloop = __c.True;
 }else {
_scrollloop = __c.False;
 };
_target.setText((Object)(_txt.substring((int) (0),(int) (__c.Min(_winsize,_txt.length())))));
_tmrscroll.setInterval(_speed);
_tmrscroll.setEnabled(__c.True);
 };
return "";
}
/**
 * Starts like _scrollrightleft but never sets the label at the start, so the label changes on the
 * first tick. The direction flips after each full pass.
 */
public String  _scrollpingpong(String _text,long _windowsize,long _speed,long _loop) throws Exception{
int _i = 0;
if (_windowsize>0) { 
_tmrscroll.setEnabled(__c.False);
_index = (long) (0);
_winsize = _windowsize;
_scrolls = _loop;
_txt = _text;
_fromltor = __c.False;
_pingpong = __c.True;
if (_txt.equals("")) { 
_txt = _target.getText();};
_txtbackup = _txt.substring((int) (0),(int) (__c.Min(_windowsize,_txt.length())));
String _btxt = "";
 //pad the text with one window of blanks
{
final int step20 = 1;
final int limit20 = (int) (_winsize);
for (_i = (int) (1) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_btxt = _btxt+" ";
 }
};
_txt = _btxt+_txt;
 //Infinite loop
if (_scrolls<=0) { 
_scrollloop = __c.True;
 }else {
_scrollloop = __c.False;
 };
_tmrscroll.setInterval(_speed);
_tmrscroll.setEnabled(__c.True);
 };
return "";
}
public String  _scrollrightleft(String _text,long _windowsize,long _speed,long _loop) throws Exception{
if (_windowsize>0) { 
_tmrscroll.setEnabled(__c.False);
_index = (long) (0);
_winsize = _windowsize;
_scrolls = _loop;
_txt = _text;
_fromltor = __c.False;
_pingpong = __c.False;
if (_txt.equals("")) { 
_txt = _target.getText();};
_txtbackup = _txt.substring((int) (0),(int) (__c.Min(_windowsize,_txt.length())));
String _btxt = "";
 //pad the text with one window of blanks
{
final int step11 = 1;
final int limit11 = (int) (_winsize);
for (int _i = (int) (1) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_btxt = _btxt+" ";
 }
};
// Blanks go in front, and each tick moves the first character to the end: "  AB" becomes " AB ",
// showing " A" for a window of 2, so the text enters from the right.
_txt = _btxt+_txt;
 //Infinite loop
if (_scrolls<=0) { 
_scrollloop = __c.True;
 }else {
_scrollloop = __c.False;
 };
_target.setText((Object)(_txt.substring((int) (0),(int) (__c.Min(_winsize,_txt.length())))));
_tmrscroll.setInterval(_speed);
_tmrscroll.setEnabled(__c.True);
 };
return "";
}
/**
 * Re-enabling the timer also starts scrolling if it was stopped.
 */
public String  _setspeed(long _speed) throws Exception{
_tmrscroll.setEnabled(__c.False);
_tmrscroll.setInterval(_speed);
_tmrscroll.setEnabled(__c.True);
return "";
}
/**
 * Resumes without resetting _index or _scrolls. If no scroll method has run, _txt is empty and
 * every tick returns at once.
 */
public String  _start() throws Exception{
_tmrscroll.setEnabled(__c.True);
return "";
}
public String  _stop() throws Exception{
_tmrscroll.setEnabled(__c.False);
return "";
}
public String  _tmrscroll_tick() throws Exception{
 //No text to scroll
if (_txt.length()==0) { 
return "";};
if (_pingpong==__c.True) { 
// _scrolls stays at 0 after the end, so later ticks from _start repeat the stop and call the ended
// event again.
if (__c.Not(_scrollloop) && _scrolls==0) { 
_tmrscroll.setEnabled(__c.False);
 //restore original text
_target.setText((Object)(_txtbackup));
if (__c.SubExists(ba,_module,_event+"_scrollended")) { 
__c.CallSubNew(ba,_module,_event+"_scrollended");};
 }else {
String _rchar = "";
String _lchar = "";
 //rotate the text by one character
if (_fromltor==__c.False) { 
_lchar = _txt.substring((int) (1));
_rchar = BA.ObjectToString(_txt.charAt((int) (0)));
 }else {
_rchar = _txt.substring((int) (0),(int) (_txt.length()-1));
_lchar = BA.ObjectToString(_txt.charAt((int) (_txt.length()-1)));
 };
_txt = _lchar+_rchar;
_target.setText((Object)(_txt.substring((int) (0),(int) (__c.Min(_winsize,_txt.length())))));
// With a length of 4, _index goes 1, 2, 3, 0. Reaching 0 means the text is back in its first
// order, which completes one pass.
_index = (long) ((_index+1)%_txt.length());
 //switch direction after a full pass
if (_index==0) { 
// The flip comes before the pass count, so the last pass of a limited run still leaves the
// direction reversed.
_fromltor = __c.Not(_fromltor);};
if (__c.Not(_scrollloop) && _index==0) { 
_scrolls = (long) (_scrolls-1);
 };
 };
 }else {
if (__c.Not(_scrollloop) && _scrolls==0) { 
_tmrscroll.setEnabled(__c.False);
 //restore original text
_target.setText((Object)(_txtbackup));
if (__c.SubExists(ba,_module,_event+"_scrollended")) { 
__c.CallSubNew(ba,_module,_event+"_scrollended");};
 }else {
String _rchar = "";
String _lchar = "";
 //rotate the text by one character
if (_fromltor==__c.False) { 
_lchar = _txt.substring((int) (1));
_rchar = BA.ObjectToString(_txt.charAt((int) (0)));
 }else {
_rchar = _txt.substring((int) (0),(int) (_txt.length()-1));
_lchar = BA.ObjectToString(_txt.charAt((int) (_txt.length()-1)));
 };
_txt = _lchar+_rchar;
_target.setText((Object)(_txt.substring((int) (0),(int) (__c.Min(_winsize,_txt.length())))));
_index = (long) ((_index+1)%_txt.length());
if (__c.Not(_scrollloop) && _index==0) { 
_scrolls = (long) (_scrolls-1);
 };
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is handled here. The marker is returned for every name, after the sender is recorded.
return BA.SubDelegator.SubNotFound;
}
}
