package it.selmenia.libs.aboutdavidev;

import anywheresoftware.b4a.BA;

/**
 * Static code module with localized texts. lang must be non-null, because toLowerCase is called on
 * it.
 */
public class support {
private static support mostCurrent = new support();
public anywheresoftware.b4a.keywords.Common __c = null;
public static Object getObject() {
    // A code module has no instance to return.
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns the localized B4X promotion text. Matching is case-insensitive ("IT" acts like "it").
 * Any code other than it, fr, es or de gets English.
 */
public static String  _getaffiliate(anywheresoftware.b4a.BA _ba,String _lang) throws Exception{
String _message = "";
 //Private Sub GetAffiliate(lang As String) As String
 //Dim MESS As String
_message = "";
 //Select lang.tolowercase
switch (BA.switchObjectToInt(_lang.toLowerCase(),"it","fr","es","de")) {
case 0:
_message = "Questa app \u00e8 stata sviluppata con il tool B4X per Android.\nSviluppate velocemente App per Android, iOS, IoT e oltre con B4X, semplice e veloce.\nDiventa uno sviluppatore anche tu, clicca qui per altre info!";
 break;
case 1:
_message = "Cette application a \u00e9t\u00e9 d\u00e9velopp\u00e9e en utilisant B4X pour Android.\nD\u00e9veloppez de superbes applications pour Android, iOS, IoT et plus avec B4X, simples et rapides.\nDevenez vous aussi un d\u00e9veloppeur, cliquez ici pour plus d'informations!";
 break;
case 2:
_message = "Esta aplicaci\u00f3n ha sido desarrollada usando B4X para Android.\nDesarrolle grandes aplicaciones para Android, iOS, IoT y m\u00e1s con B4X, simple y r\u00e1pido.\n\u00a1Convi\u00e9rtase en desarrollador tambi\u00e9n, haga clic aqu\u00ed para obtener m\u00e1s informaci\u00f3n!";
 break;
case 3:
_message = "Diese App wurde mit B4X f\u00fcr Android entwickelt.\nEntwickle gro\u00dfartige Apps f\u00fcr Android, iOS, IoT und mehr mit B4X, einfach und schnell.\nWerden auch Sie ein Entwickler, klicken Sie hier f\u00fcr weitere Informationen!";
 break;
default:
_message = "This app has been developed using B4X for Android.\nDevelop great Apps for Android, iOS, IoT and more with B4X, simple and fast.\nBecome a developer you too, click here for more info!";
 break;
}
 //Return MESS
if (true) return _message;
 //End Sub
return "";
}
/**
 * Returns the localized explanation of why the app shows ads. It uses the same language selection
 * as GetAffiliate, with English as the fallback.
 */
public static String  _getinfo(anywheresoftware.b4a.BA _ba,String _lang) throws Exception{
String _message = "";
 //Private Sub GetInfo(lang As String) As String
 //Dim MESS As String
_message = "";
 //Select lang.tolowercase
switch (BA.switchObjectToInt(_lang.toLowerCase(),"it","fr","es","de")) {
case 0:
_message = "Perch\u00e8 vedete banner pubblicitari in questa app?\n\nLo sviluppo di una applicazione richiede molte ore di lavoro e test, mentre la diffusione sul market \nrichiede allo sviluppatore, che spesso la offre gratis, il pagamento per la registrazione.\nLa pubblicit\u00e0  permette allo sviluppatore di continuare a lavorare sull'app e offrirla ancora gratis.";
 break;
case 1:
_message = "Pourquoi les banni\u00e8res publicitaires que vous voyez dans cette application?\n\nD\u00e9veloppement d'une application n\u00e9cessite de nombreuses heures de travail et d'essais, tandis que l'\u00e9cart sur \u200b\u200ble march\u00e9 \nexige le d\u00e9veloppeur, qui offre souvent son application gratuite, le paiement de l'inscription.\nPublicit\u00e9 permet \u00e0 un d\u00e9veloppeur de continuer \u00e0 travailler sur l'application et encore l'offrir gratuitement.";
 break;
case 2:
_message = "\u00bfPor qu\u00e9 los anuncios de banner que se ve en esta aplicaci\u00f3n?\n\nEl desarrollo de una aplicaci\u00f3n requiere muchas horas de trabajo y las pruebas, mientras que el diferencial en el mercado \nrequiere que el desarrollador, que a menudo ofrece su aplicaci\u00f3n gratuita, el pago de la inscripci\u00f3n.\nLa publicidad permite a un desarrollador para seguir trabajando en la aplicaci\u00f3n y todav\u00eda ofrecen de forma gratuita.";
 break;
case 3:
_message = "Warum sehen Sie WERBUNG w\u00e4hrend der Verwendung dieses app?\n\nDie Entwicklung einer App erfordert viele Arbeitsstunden und Pr\u00fcfung, w\u00e4hrend die Verbreitung auf dem Markt erfordert eine\nAnmeldegeb\u00fchr in den Entwickler, die oft bietet die App kostenlos.\nWerbung kann der Entwickler weiter an der Anwendung und bieten sie immer noch kostenlos.";
 break;
default:
_message = "Why do you see ADVERTISING while using the app?\n\nDeveloping an app requires many hours of work and testing, while the spread on the market requires a\nregistration fee to the developer, which often provides the app for free.\nAdvertising allows the developer to continue working on the app and still offer it for free.";
 break;
}
 //Return MESS
if (true) return _message;
 //End Sub
return "";
}
/**
 * Builds a styled CharSequence: one black FontAwesome glyph at size 25, followed by two lines of
 * plain text. It uses the same language selection, with English as the fallback.
 */
public static Object  _getpaypal(anywheresoftware.b4a.BA _ba,String _lang) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _paypal = null;
 //Private Sub GetPaypal(lang As String) As Object
 //Dim PayPal As CSBuilder
_paypal = new anywheresoftware.b4a.objects.CSBuilder();
 //Select lang.tolowercase
switch (BA.switchObjectToInt(_lang.toLowerCase(),"it","fr","es","de")) {
case 0:
 //PayPal.Initialize.Color(Colors.Black).Typeface(Typeface.FONTAWESOME).Size(25).Append(Chr(0xF0FC)).PopAll
_paypal.Initialize().Color(mostCurrent.__c.Colors.Black).Typeface(mostCurrent.__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(mostCurrent.__c.Chr((int) (0xf0fc)))).PopAll();
 //PayPal.Append(" Se preferisci puoi supportare lo sviluppo dell'app con una birra ;-)" & CRLF)
_paypal.Append(BA.ObjectToCharSequence(" Se preferisci puoi supportare lo sviluppo dell'app con una birra ;-)"+mostCurrent.__c.CRLF));
 //PayPal.Append("Clicca qui per offrirmi una birra tramite Paypal.")
_paypal.Append(BA.ObjectToCharSequence("Clicca qui per offrirmi una birra tramite Paypal."));
 break;
case 1:
 //PayPal.Initialize.Color(Colors.Black).Typeface(Typeface.FONTAWESOME).Size(25).Append(Chr(0xF0FC)).PopAll
_paypal.Initialize().Color(mostCurrent.__c.Colors.Black).Typeface(mostCurrent.__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(mostCurrent.__c.Chr((int) (0xf0fc)))).PopAll();
 //PayPal.Append(" Aimeriez-vous m'offrir une bière pour le développement de cette application?" & CRLF)
_paypal.Append(BA.ObjectToCharSequence(" Aimeriez-vous m'offrir une bière pour le développement de cette application?"+mostCurrent.__c.CRLF));
 //PayPal.Append("Cliquez ici pour m'offrir une bière avec Paypal ;-)")
_paypal.Append(BA.ObjectToCharSequence("Cliquez ici pour m'offrir une bière avec Paypal ;-)"));
 break;
case 2:
 //PayPal.Initialize.Color(Colors.Black).Typeface(Typeface.FONTAWESOME).Size(25).Append(Chr(0xF0FC)).PopAll
_paypal.Initialize().Color(mostCurrent.__c.Colors.Black).Typeface(mostCurrent.__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(mostCurrent.__c.Chr((int) (0xf0fc)))).PopAll();
 //PayPal.Append(" ¿Le gustaría ofrecerme una cerveza para un mayor desarrollo de esta aplicación?" & CRLF)
_paypal.Append(BA.ObjectToCharSequence(" ¿Le gustaría ofrecerme una cerveza para un mayor desarrollo de esta aplicación?"+mostCurrent.__c.CRLF));
 //PayPal.Append("Haga clic aquí para ofrecerme una cerveza con Paypal ;-)")
_paypal.Append(BA.ObjectToCharSequence("Haga clic aquí para ofrecerme una cerveza con Paypal ;-)"));
 break;
case 3:
 //PayPal.Initialize.Color(Colors.Black).Typeface(Typeface.FONTAWESOME).Size(25).Append(Chr(0xF0FC)).PopAll
_paypal.Initialize().Color(mostCurrent.__c.Colors.Black).Typeface(mostCurrent.__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(mostCurrent.__c.Chr((int) (0xf0fc)))).PopAll();
 //PayPal.Append(" Möchtest du mir ein Bier für die Weiterentwicklung dieser App anbieten?" & CRLF)
_paypal.Append(BA.ObjectToCharSequence(" Möchtest du mir ein Bier für die Weiterentwicklung dieser App anbieten?"+mostCurrent.__c.CRLF));
 //PayPal.Append("Klicken Sie hier, um mir ein Bier mit Paypal anzubieten ;-)")
_paypal.Append(BA.ObjectToCharSequence("Klicken Sie hier, um mir ein Bier mit Paypal anzubieten ;-)"));
 break;
default:
 //PayPal.Initialize.Color(Colors.Black).Typeface(Typeface.FONTAWESOME).Size(25).Append(Chr(0xF0FC)).PopAll
_paypal.Initialize().Color(mostCurrent.__c.Colors.Black).Typeface(mostCurrent.__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(mostCurrent.__c.Chr((int) (0xf0fc)))).PopAll();
 //PayPal.Append(" Would you like to offer me a beer for further development of this app?" & CRLF)
_paypal.Append(BA.ObjectToCharSequence(" Would you like to offer me a beer for further development of this app?"+mostCurrent.__c.CRLF));
 //PayPal.Append("Click here to offer me a beer with Paypal ;-)")
_paypal.Append(BA.ObjectToCharSequence("Click here to offer me a beer with Paypal ;-)"));
 break;
}
;
 //Return PayPal
if (true) return _paypal.getObject();
 //End Sub
return null;
}
public static String  _process_globals() throws Exception{
 //Sub Process_Globals
 //End Sub
return "";
}
}
