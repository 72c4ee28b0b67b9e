/*
 * Builds the two complete HTML pages of the point picker and returns each as a string: one draws a
 * Google Maps map and the other a Leaflet map over OpenStreetMap tiles. Each builder method
 * appends a fixed template line by line into a fresh StringBuilder, so calls share no state and
 * can run in any order. Inside both pages a picked location always reaches the page's addMarker
 * function, whether it comes from a map click, a geolocation result or a call to addCircle.
 * addMarker keeps one visible marker and opens a popup holding a link whose target is the text
 * type,lat,lng, then writes that same text to the console. The types are POINT for a click, HOME
 * for the device position and IPLOC for a location given to addCircle, and geolocation failures
 * are also reported as console lines.
 */
package it.selmenia.library.pointpicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

/**
 * This module builds the html pages used by the map point picker.
 * <p>Two templates are available:</p>
 * <ul>
 * <li><a href="https://developers.google.com/maps/documentation/javascript/">Google maps</a> javascript API. API key needed.</li>
 * <li><a href="https://leafletjs.com">Leaflet</a> javascript API. No API key needed.</li>
 * </ul>
 * <p>The placeholders $STARTCENTER$, $ZOOMLEVEL$ and $APIKEY$ are left in the templates to be replaced by the caller.</p>
 */
public class mapscript {



    private static mapscript mostCurrent = new mapscript();

    public Common __c = null;
    public httputils2service _httputils2service = null;
    /**
     * Always throws, so this module hands out no instance object and its static methods are called
     * directly.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
    /**
     * <p>Generate the html for the google maps javascript</p>
     */
    public static String _getgooglescript1(BA ba) throws Exception{
		// A new builder on each call means every call returns its own copy of the page.
		// $STARTCENTER$ is pasted raw as a JavaScript expression used as the map center, for
		// example an object literal such as {lat: 45.1, lng: 9.2}. $ZOOMLEVEL$ must become a
		// number and $APIKEY$ becomes part of the script URL query.
		StringBuilder htmlSb = new StringBuilder();
		htmlSb.append( "\n" );
		htmlSb.append( "\t<!DOCTYPE html>\n" );
		htmlSb.append( "\t<html>\n" );
		htmlSb.append( "\t<head>\n" );
		htmlSb.append( "\t    <meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\">\n" );
		htmlSb.append( "\t    <meta charset=\"utf-8\">\n" );
		htmlSb.append( "\t    <title>Map location picker template</title>\n" );
		htmlSb.append( "\t    <style>\n" );
		htmlSb.append( "\t\t    /* Always set the map height explicitly to define the size of the div\n" );
		htmlSb.append( "\t\t    * element that contains the map. */\n" );
		// The 100% height only gives the map div a size because html and body are also set to 100%
		// just below.
		htmlSb.append( "\t\t    #map {\n" );
		htmlSb.append( "\t\t        height: 100%;\n" );
		htmlSb.append( "\t\t    }\n" );
		htmlSb.append( "\t\t    /* Optional: Makes the sample page fill the window. */\n" );
		htmlSb.append( "\t\t    html, body {\n" );
		htmlSb.append( "\t\t        height: 100%;\n" );
		htmlSb.append( "\t\t        margin: 0;\n" );
		htmlSb.append( "\t\t        padding: 0;\n" );
		htmlSb.append( "\t\t    }\n" );
		htmlSb.append( "\t    </style>\n" );
		htmlSb.append( "\t</head>\n" );
		htmlSb.append( "\t<body>\n" );
		htmlSb.append( "\t\n" );
		htmlSb.append( "\t\t<div id=\"map\"></div>\n" );
		htmlSb.append( "\t    <script>\n" );
		htmlSb.append( "\t\t//https://developers.google.com/maps/documentation/javascript/3.exp/reference \n" );
		// markers is the page-wide list read by clearMarkers and setMapOnAll. map is assigned only
		// inside initMap, so every handler that uses it works only after the API has called
		// initMap.
		htmlSb.append( "\t\tvar markers = [];\n" );
		htmlSb.append( "\t\tvar map;\t\t//map is available for all functions!\n" );
		htmlSb.append( "\n" );
		htmlSb.append( "\t    // When the user clicks the marker, an info window opens.\n" );
		// Runs when the API script calls back. It creates the map, then wires clicks, then asks
		// for the device position, so a HOME marker that arrives late replaces a POINT clicked in
		// the meantime.
		htmlSb.append( "\t    function initMap() {\n" );
		htmlSb.append( "\t\t\t//set the starting center point and zoom with B4A\n" );
		htmlSb.append( "\t\t\tvar myLatLng = $STARTCENTER$;\n" );
		htmlSb.append( "\t        map = new google.maps.Map(document.getElementById('map'), {\n" );
		htmlSb.append( "\t            zoom: $ZOOMLEVEL$,\n" );
		htmlSb.append( "\t            center: myLatLng\n" );
		htmlSb.append( "\t         });\t\n" );
		htmlSb.append( "\t\t\t// This event listener calls addMarker() when the map is clicked.\n" );
		// Every plain map click becomes a POINT pick at the clicked coordinates.
		htmlSb.append( "\t        google.maps.event.addListener(map, 'click', function(event) {\n" );
		htmlSb.append( "\t\t\t\taddMarker(\"POINT\" ,event.latLng);\n" );
		htmlSb.append( "\t        });   \n" );
		htmlSb.append( "\t\t\t\n" );
		htmlSb.append( "\t\t\t// Try HTML5 geolocation.\n" );
		htmlSb.append( "\t\t\t//https://developers.google.com/maps/documentation/javascript/geolocation\n" );
		// Three outcomes: a position found gives a HOME marker, and any failure of the request
		// goes through the error callback, which passes true and logs GEOLOCATION_SERVICE_DENIED
		// even for a timeout. A browser with no geolocation object passes false and logs
		// GEOLOCATION_SERVICE_UNAVAILABLE.
		htmlSb.append( "\t        if (navigator.geolocation) {\n" );
		htmlSb.append( "\t          navigator.geolocation.getCurrentPosition(function(position) {\n" );
		htmlSb.append( "\t            var cPos = new google.maps.LatLng({\n" );
		htmlSb.append( "\t              lat: position.coords.latitude,\n" );
		htmlSb.append( "\t              lng: position.coords.longitude\n" );
		htmlSb.append( "\t            });\n" );
		// An extra console line for the raw position object comes before the HOME,lat,lng line
		// written by addMarker.
		htmlSb.append( "\t\t\t\tconsole.log(cPos);\n" );
		htmlSb.append( "\t            //map.setCenter(cPos);\n" );
		htmlSb.append( "\t\t\t\taddMarker(\"HOME\" , cPos);\n" );
		htmlSb.append( "\t          }, function() {\n" );
		htmlSb.append( "\t\t\t\t//geolocation failed\n" );
		htmlSb.append( "\t            handleLocationResult(true);\n" );
		htmlSb.append( "\t          });\n" );
		htmlSb.append( "\t        } else {\n" );
		htmlSb.append( "\t          // Browser doesn't support Geolocation\n" );
		htmlSb.append( "\t          handleLocationResult(false);\n" );
		htmlSb.append( "\t        }\t\n" );
		htmlSb.append( "\t\t\t\n" );
		htmlSb.append( "\t    }\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\tfunction handleLocationResult(browserHasGeolocation) {\n" );
		htmlSb.append( "\t\t\t//https://en.wikipedia.org/wiki/File_URI_scheme\n" );
		htmlSb.append( "\t        console.log(browserHasGeolocation ?\n" );
		htmlSb.append( "\t            \"GEOLOCATION_SERVICE_DENIED\" :\n" );
		htmlSb.append( "\t            \"GEOLOCATION_SERVICE_UNAVAILABLE\" );\n" );
		htmlSb.append( "\t      }\n" );
		htmlSb.append( "\t\t  \n" );
		htmlSb.append( "\t\t//Add a circle to the map, note tha radius is in meters\n" );
		// Not called from within the page itself. It draws a green circle with a 500 m radius
		// around the location and places an IPLOC marker at its center.
		htmlSb.append( "\t\tfunction addCircle(locType,location) {\n" );
		htmlSb.append( "\t\t\t\tvar IPcircle =new google.maps.Circle ({\n" );
		htmlSb.append( "\t\t\t\tstrokeColor: '#00FF00',\n" );
		htmlSb.append( "\t\t\t\tstrokeOpacity: 0.8,\n" );
		htmlSb.append( "\t\t\t\tstrokeWeight: 2,\n" );
		htmlSb.append( "\t\t\t\tfillColor: '#00FF00',\n" );
		htmlSb.append( "\t\t\t\tfillOpacity: 0.35,\n" );
		htmlSb.append( "\t\t\t\tmap: map,\n" );
		htmlSb.append( "\t\t\t\tcenter: location,\n" );
		htmlSb.append( "\t\t\t\tradius: 500\n" );
		htmlSb.append( "\t\t\t});\n" );
		htmlSb.append( "\t\t\taddMarker(\"IPLOC\" ,location);\n" );
		// The circle gets its own click listener so that a click inside it still picks a POINT,
		// the same as a click on the bare map.
		htmlSb.append( "\t\t\tgoogle.maps.event.addListener(IPcircle, 'click', function(event) {\n" );
		htmlSb.append( "\t\t\t\taddMarker(\"POINT\" ,event.latLng);\t\n" );
		htmlSb.append( "\t        }); \n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// Adds a marker to the map.\n" );
		// Centers the map on the location first, then turns it into text with toUrlValue(6), which
		// rounds to six decimals. That text is used both as the link label and, prefixed with the
		// type, as the link target.
		htmlSb.append( "\t\tfunction addMarker(locType,location) {\n" );
		htmlSb.append( "\t\t\t// Add the marker at the clicked location\n" );
		htmlSb.append( "\t\t\tmap.setCenter(location);\n" );
		htmlSb.append( "\t\t\tvar pos=location.toUrlValue(6);\t\t\t\t\t\t\t\t//convert location to string with 6 decimals\n" );
		htmlSb.append( "\t\t\tpos= \"<a href='\"+ locType + \",\" + pos +\"'>\" + pos + \"</a>\";\t//add href so it will be clickable!\n" );
		htmlSb.append( "\t\t\t//console.log(pos);\n" );
		htmlSb.append( "\t\t\tvar marker = new google.maps.Marker({\n" );
		htmlSb.append( "\t\t\t\tanimation: google.maps.Animation.DROP,\n" );
		htmlSb.append( "\t\t\t\tposition: location,\n" );
		htmlSb.append( "\t\t\t\tmap: map\n" );
		htmlSb.append( "\t\t\t});\n" );
		htmlSb.append( "\t\t\t//clear the map and save the marker\n" );
		// The new marker is already on the map when this runs, but it is only pushed afterwards.
		// Clearing therefore detaches just the older markers, and the new one stays as the single
		// visible marker.
		htmlSb.append( "\t\t\tclearMarkers();\n" );
		htmlSb.append( "\t\t\tmarkers.push(marker);\n" );
		htmlSb.append( "\t\t\t//show the info window\n" );
		htmlSb.append( "\t\t\tvar infowindow = new google.maps.InfoWindow({\n" );
		htmlSb.append( "\t          content: locType + \"<br>\" + pos\n" );
		htmlSb.append( "\t        });\n" );
		htmlSb.append( "\t\t\t//show the infowindow with the home or clicked position\n" );
		htmlSb.append( "\t\t\tinfowindow.open(map, marker);\n" );
		htmlSb.append( "\t\t\t//fire an event that allow me to save the location in B4A\n" );
		// The console line is the plain type,lat,lng text, the same string as the link target,
		// without the HTML around it.
		htmlSb.append( "\t\t\tpos=locType + \",\" + location.toUrlValue(6);\n" );
		htmlSb.append( "\t\t\tconsole.log(pos);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// Removes the markers from the map, but keeps them in the array.\n" );
		htmlSb.append( "\t\tfunction clearMarkers() {\n" );
		// Passing null works because setMapOnAll's own parameter is named map and hides the global
		// map. Each stored marker gets setMap(null) and leaves the map, while the array keeps
		// every marker.
		htmlSb.append( "\t\t\tsetMapOnAll(null);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// Sets the map on all markers in the array.\n" );
		htmlSb.append( "\t\tfunction setMapOnAll(map) {\n" );
		htmlSb.append( "\t\t\tfor (var i = 0; i < markers.length; i++) {\n" );
		htmlSb.append( "\t\t\t\tmarkers[i].setMap(map);\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		// Not called from within the page. It builds an image URL from its four arguments and
		// falls back to a bullet character when text is empty or missing.
		htmlSb.append( "\t\tfunction getIcon(text, fillColor, textColor, outlineColor) {\n" );
		htmlSb.append( "\t\t\tif (!text) text = '\u2022'; //generic map dot\n" );
		htmlSb.append( "\t\t\tvar iconUrl = \"http://chart.googleapis.com/chart?cht=d&chdp=mapsapi&chl=pin%27i\\\\%27[\" + text + \"%27-2%27f\\\\hv%27a\\\\]h\\\\]o\\\\\" + fillColor + \"%27fC\\\\\" + textColor + \"%27tC\\\\\" + outlineColor + \"%27eC\\\\Lauto%27f\\\\&ext=.png\";\n" );
		htmlSb.append( "\t\t\treturn iconUrl;\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t    </script>\n" );
		// The inline script above defines initMap, and callback=initMap makes the API call it once
		// the asynchronously loaded library is ready.
		htmlSb.append( "\t    <script async defer\n" );
		htmlSb.append( "\t\t\tsrc=\"https://maps.googleapis.com/maps/api/js?key=$APIKEY$&callback=initMap\">\n" );
		htmlSb.append( "\t    </script>\n" );
		htmlSb.append( "\t</body>\n" );
		htmlSb.append( "\t</html>\n" );
		htmlSb.append( "\t\n" );
		htmlSb.append( "\t" );
		return htmlSb.toString();
    }
    /**
     * <p>Generate the html for the leaflet javascript</p>
     */
    public static String _getleafletscript1(BA ba) throws Exception{
		// This template carries only the $ZOOMLEVEL$ placeholder, with no key and no start center.
		// The first view comes from fitWorld and then from the geolocation result.
		StringBuilder htmlSb = new StringBuilder();
		htmlSb.append( "\n" );
		htmlSb.append( "\t<!DOCTYPE html>\n" );
		htmlSb.append( "\t<html>\n" );
		htmlSb.append( "\t<head>\n" );
		htmlSb.append( "\t    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />\n" );
		htmlSb.append( "\t    <meta charset=\"utf-8\">\n" );
		htmlSb.append( "\t    <title>Map location picker template</title>\n" );
		htmlSb.append( "\t\t\n" );
		// The integrity attribute makes the browser refuse the file if its hash differs. Each URL
		// therefore has to change together with its hash.
		htmlSb.append( "\t\t<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.3.3/dist/leaflet.css\"\n" );
		htmlSb.append( "   \t\t\tintegrity=\"sha512-Rksm5RenBEKSKFjgI3a41vrjkw4EVPlJ3+OiI65vTjIdo9brlAacEuKOiQ5OFh7cOI1bkDwLqdLw3Zg0cRJAAQ==\"\n" );
		htmlSb.append( "   \t\t\tcrossorigin=\"\"/>\n" );
		htmlSb.append( "\t\t\t\n" );
		htmlSb.append( "\t\t<!-- Make sure you put this AFTER Leaflet's CSS -->\n" );
		htmlSb.append( " \t\t<script src=\"https://unpkg.com/leaflet@1.3.3/dist/leaflet.js\"\n" );
		htmlSb.append( "   \t\t\tintegrity=\"sha512-tAGcCfR4Sc5ZP5ZoVz0quoZDYX5aCtEm/eu1KhSLj2c9eFrylXZknQYmxUssFaVJKvvc0dJQixhGjG2yXWiV9Q==\"\n" );
		htmlSb.append( "   \t\t\tcrossorigin=\"\"></script>\n" );
		htmlSb.append( "\t\t\t\n" );
		htmlSb.append( "\t    <style>\n" );
		htmlSb.append( "\t\t\thtml, body {\n" );
		htmlSb.append( "\t\t\t\theight: 100%;\n" );
		htmlSb.append( "\t\t\t\tmargin: 0;\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t\t#mapid {\n" );
		htmlSb.append( "\t\t\t\theight: 100%;\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t</style>\n" );
		// This later style block wins over the earlier one, adding zero body padding and a full
		// viewport width of 100vw for the map div.
		htmlSb.append( "\t\t<style>body { padding: 0; margin: 0; } #mapid { height: 100%; width: 100vw; }</style>\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t</head>\n" );
		htmlSb.append( "\t<body>\n" );
		htmlSb.append( "\t\n" );
		htmlSb.append( "\t<div id=\"mapid\"></div>\n" );
		htmlSb.append( "\t<script>\n" );
		htmlSb.append( "\t\t//https://leafletjs.com\n" );
		htmlSb.append( "\t\tvar markers = [];\n" );
		// addMarker overwrites lastLocation at index 0 with the latest picked point. mapZoom
		// starts at the injected zoom, serves as the upper zoom limit for locate, and is updated
		// by onZoomChanged and setMapZoom.
		htmlSb.append( "\t\tvar lastLocation=[];\t\t\t\t\t\t//used to save last location\n" );
		htmlSb.append( "\t\tvar locResult=\"\";\n" );
		htmlSb.append( "\t\tvar mapZoom=$ZOOMLEVEL$;\t\t\t\t\t//global zoom, can be changed calling the related function\n" );
		// fitWorld gives the map a view at once, so tiles draw and the map counts as loaded before
		// geolocation answers.
		htmlSb.append( "\t\tvar mymap =L.map('mapid').fitWorld();\t\t//map is available for all functions! fitWorld means zoom=1\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t\n" );
		// Leaflet fills {s}, {z}, {x} and {y} for each tile, and zoom is kept between 1 and 19, so
		// a mapZoom above 19 cannot take effect.
		htmlSb.append( "\t\tvar mapLayer=L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {\n" );
		htmlSb.append( "\t\t\tattribution: '&copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors',\n" );
		htmlSb.append( "\t\t\tminZoom: 1,\n" );
		htmlSb.append( "\t\t\tmaxZoom:19\n" );
		htmlSb.append( "\t\t\t}).addTo(mymap);\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\n" );
		// Fired by mymap.locate below when the device position is found, which turns it into the
		// HOME pick.
		htmlSb.append( "\t\tfunction onLocationFound(e) {\n" );
		htmlSb.append( "\t\t\taddMarker(\"HOME\" , e.latlng);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\n" );
		htmlSb.append( "\t\tfunction onLocationError(e) {\n" );
		htmlSb.append( "\t\t\t//alert(e.message + \" \" + e.code);\n" );
		// Maps the standard geolocation error codes to console lines. For example, code 3 logs
		// GEOLOCATION_SERVICE_TIMEOUT, and any code other than 1 to 3 logs
		// GEOLOCATION_SERVICE_ERROR.
		htmlSb.append( "\t\t\tswitch(e.code) {\n" );
		htmlSb.append( "\t\t\t\tcase 1:\t\t//code 1, PERMISSION_DENIED\n" );
		htmlSb.append( "\t\t\t\t\t//alert(\"User denied the request for Geolocation.\");\n" );
		htmlSb.append( "\t\t\t\t\tconsole.log(\"GEOLOCATION_SERVICE_DENIED\");\n" );
		htmlSb.append( "\t\t\t\t\tbreak;\n" );
		htmlSb.append( "\t\t\t\tcase 2:\t\t//code 2, POSITION_UNAVAILABLE\n" );
		htmlSb.append( "\t\t\t\t\t//alert(\"Location information is unavailable.\");\n" );
		htmlSb.append( "\t\t\t\t\tconsole.log(\"GEOLOCATION_SERVICE_UNAVAILABLE\");\n" );
		htmlSb.append( "\t\t\t\t\tbreak;\n" );
		htmlSb.append( "\t\t\t\tcase 3:\t\t//code 3, TIMEOUT\n" );
		htmlSb.append( "\t\t\t\t\t//alert(\"The request to get user location timed out.\");\n" );
		htmlSb.append( "\t\t\t\t\tconsole.log(\"GEOLOCATION_SERVICE_TIMEOUT\");\n" );
		htmlSb.append( "\t\t\t\t\tbreak;\n" );
		htmlSb.append( "\t\t\t\tdefault:\t//other codes, UNKNOWN_ERROR\n" );
		htmlSb.append( "\t\t\t\t\t//alert(\"An unknown error occurred.\");\n" );
		htmlSb.append( "\t\t\t\t\tconsole.log(\"GEOLOCATION_SERVICE_ERROR\");\n" );
		htmlSb.append( "\t\t\t\t\tbreak;\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t//Add a circle to the map, note tha radius is in meters\n" );
		htmlSb.append( "\t\tfunction addCircle(locType,location) {\n" );
		// An error while building the circle is only logged, and the code then still goes on to
		// place the IPLOC marker below.
		htmlSb.append( "\t\t\ttry {\n" );
		htmlSb.append( "\t\t\t\tvar IPcircle = L.circle(L.latLng(location), {\n" );
		htmlSb.append( "\t\t\t\t    color: 'red',\n" );
		htmlSb.append( "\t\t\t\t    fillColor: '#f03',\n" );
		htmlSb.append( "\t\t\t\t    fillOpacity: 0.35,\n" );
		htmlSb.append( "\t\t\t\t    radius: 500\n" );
		htmlSb.append( "\t\t\t\t}).addTo(mymap);\n" );
		htmlSb.append( "\t\t\t\t//set a click Event inside the circle, not used for now!\n" );
		htmlSb.append( "\t\t\t\t//IPcircle.on('click', onIPcircleClick);\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t\tcatch(err) {\n" );
		htmlSb.append( "\t\t\t\tconsole.log(err.message);\n" );
		htmlSb.append( "\t\t\t}\t\n" );
		htmlSb.append( "\t\t\taddMarker(\"IPLOC\" ,L.latLng(location));\t \n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t//Click event on the IPcircle\n" );
		htmlSb.append( "\t\tfunction onIPcircleClick(e)  {\n" );
		htmlSb.append( "\t\tconsole.log(\"Clicked on IPcircle \" + e.latlng);\n" );
		htmlSb.append( "\t\taddMarker(\"IPLOC\" ,e.latlng);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// adds a marker from an array\n" );
		// Not called from within the page. L.latLng turns input such as [45.1, 9.2] into a LatLng,
		// which addMarker needs because it reads location.lat and location.lng.
		htmlSb.append( "\t\tfunction addMarkerFromArray(locType,location) {\n" );
		htmlSb.append( "\t\taddMarker(locType ,L.latLng(location));\n" );
		htmlSb.append( "\t\t} \n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// Adds a marker to the map.\n" );
		// panTo moves the map without changing the zoom. toFixed(6) pads or rounds each part: lat
		// 45.1234567 and lng 9.1 become 45.123457,9.100000, and a click logs
		// POINT,45.123457,9.100000.
		htmlSb.append( "\t\tfunction addMarker(locType,location) {\n" );
		htmlSb.append( "\t\t\t// Add the marker at the given location\n" );
		htmlSb.append( "\t\t\tlastLocation[0]=location;\n" );
		htmlSb.append( "\t\t\t//mymap.setView(location,mapZoom);\n" );
		htmlSb.append( "\t\t\t//mymap.setZoom(mapZoom);\n" );
		htmlSb.append( "\t\t\tmymap.panTo(location);\n" );
		htmlSb.append( "\t\t\t//mymap.setZoom(mapZoom);\n" );
		htmlSb.append( "\t\t\tvar posX=location.lat.toFixed(6)+\",\"+location.lng.toFixed(6);\t//.toUrlValue(6);\t\t\t\t\t\t\t\t//convert location to string with 6 decimals\n" );
		htmlSb.append( "\t\t\tvar pos= \"<a href='\"+ locType + \",\" + posX +\"'>\" + posX + \"</a>\";\t//add href so it will be clickable!\n" );
		htmlSb.append( "\t\t\t//console.log(\"Added a marker: \"+pos);\n" );
		// The marker is added and its popup opened before clearMarkers runs, and it is pushed only
		// after. Clearing therefore removes just the earlier markers, never the new one.
		htmlSb.append( "\t\t\tvar marker=L.marker(location).addTo(mymap)\n" );
		htmlSb.append( "\t\t\t\t.bindPopup(locType +\"<br>\" + pos).openPopup();\n" );
		htmlSb.append( "\n" );
		htmlSb.append( "\t\t\t//clear the map and save the marker\n" );
		htmlSb.append( "\t\t\tclearMarkers();\n" );
		htmlSb.append( "\t\t\tmarkers.push(marker);\n" );
		htmlSb.append( "\t\t\t//fire an event in B4A that allow me to save the location\n" );
		htmlSb.append( "\t\t\tpos=locType + \",\" + posX;\n" );
		htmlSb.append( "\t\t\tconsole.log(pos);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// Removes the markers from the map, but keeps them in the array.\n" );
		// remove() takes each stored marker off the map, while the array keeps all of them.
		htmlSb.append( "\t\tfunction clearMarkers() {\n" );
		htmlSb.append( "\t\t\tfor (var i = 0; i < markers.length; i++) {\n" );
		htmlSb.append( "\t\t\t\tmarkers[i].remove();\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t// Sets the map on all markers in the array.\n" );
		// Not called from within the page. It puts every stored marker back on the map, including
		// all earlier picks, since the array is never emptied.
		htmlSb.append( "\t\tfunction setMapOnAll() {\n" );
		htmlSb.append( "\t\t\tfor (var i = 0; i < markers.length; i++) {\n" );
		htmlSb.append( "\t\t\t\tmarkers[i].addTo(mymap);\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t//click Event on the map\n" );
		htmlSb.append( "\t\tfunction onMapclick(e) {\n" );
		htmlSb.append( "\t\t\t//console.log(\"Clicked on the map \" + e.latlng);\n" );
		htmlSb.append( "\t\t\taddMarker(\"POINT\" ,e.latlng);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t//zoom changed event,save current zoom as default\n" );
		// Logs every zoom change as getZOOM_ followed by the level. A level of 1, the fitWorld
		// level, is not stored: zooming to 15 sets mapZoom to 15, and going back to 1 leaves it at
		// 15.
		htmlSb.append( "\t\tfunction onZoomChanged(e) {\n" );
		htmlSb.append( "\t\t\tcurZoom=mymap.getZoom();\n" );
		htmlSb.append( "\t\t\tconsole.log(\"getZOOM_\" + curZoom);\n" );
		htmlSb.append( "\t\t\t//don't update zoom if equal to fitWorld\n" );
		htmlSb.append( "\t\t\tif (curZoom>1) {\n" );
		htmlSb.append( "\t\t\t\tmapZoom=curZoom;\n" );
		htmlSb.append( "\t\t\t}\n" );
		htmlSb.append( "\t\t\t// center to last location if available\n" );
		htmlSb.append( "\t\t\t//if ( lastLocation.length>0){\n" );
		htmlSb.append( "\t\t\t//\tmymap.panTo(lastLocation[0]);\n" );
		htmlSb.append( "\t\t\t//} \t\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t//set the map zoom \n" );
		// Not called from within the page. It stores the value and applies it, and the resulting
		// zoomend event then runs onZoomChanged, which logs the new level.
		htmlSb.append( "\t\tfunction setMapZoom(zoomValue) {\n" );
		htmlSb.append( "\t\t\tmapZoom=zoomValue;\n" );
		htmlSb.append( "\t\t\tmymap.setZoom(mapZoom);\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t//map ready state\n" );
		htmlSb.append( "\t\tfunction onMapReady() {\n" );
		htmlSb.append( "\t\t\tconsole.log(\"EVENT_MAP_READY\");\n" );
		htmlSb.append( "\t\t}\n" );
		htmlSb.append( "\n" );
		htmlSb.append( "\t\t// set various events listeners\n" );
		// The handlers are attached before locate is called, so the location result event always
		// finds its listeners.
		htmlSb.append( "\t\tmymap.on('locationfound', onLocationFound);\n" );
		htmlSb.append( "\t\tmymap.on('locationerror', onLocationError);\n" );
		htmlSb.append( "\t\tmymap.on('click', onMapclick);\n" );
		htmlSb.append( "\t\tmymap.on('zoomend', onZoomChanged);\n" );
		htmlSb.append( "\n" );
		htmlSb.append( "\t\t//try a geolocation, this will fire an event\n" );
		// With setView true, a found position moves the map there, zooming in no further than
		// mapZoom. For example, with $ZOOMLEVEL$ 15 the view ends at zoom 15 or less.
		htmlSb.append( "\t\tmymap.locate({setView: true, maxZoom: mapZoom});\n" );
		htmlSb.append( "\t\t//get the ready state\n" );
		// fitWorld has already given the map a view, so Leaflet treats it as loaded and runs
		// onMapReady straight away, logging EVENT_MAP_READY.
		htmlSb.append( "\t\tmymap.whenReady(onMapReady);\t\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t\t\n" );
		htmlSb.append( "\t</script>\n" );
		htmlSb.append( "\t</body>\n" );
		htmlSb.append( "\t</html>\n" );
		htmlSb.append( "\t" );
		return htmlSb.toString();
    }
    /**
     * Sets up nothing and returns an empty string.
     */
    public static String _process_globals() throws Exception{
		return "";
    }
}
