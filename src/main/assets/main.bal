{"views": [
 {"name": "toolbar", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": 48, "color": "#FF1E3A5F"},
 {"name": "lblBack", "type": "Label", "parent": "toolbar", "left": 0, "top": 0, "width": 56, "height": 48, "text": "Back", "textColor": "#FFFFFFFF", "textSize": 16, "gravity": "CENTER"},
 {"name": "lblTitle", "type": "Label", "parent": "toolbar", "left": 56, "top": 0, "width": "100%x-128", "height": 48, "textColor": "#FFFFFFFF", "textSize": 20, "gravity": "CENTER_VERTICAL|LEFT", "singleLine": true},
 {"name": "lblMenu", "type": "Label", "parent": "toolbar", "event": "OpenMenu", "left": "100%x-72", "top": 0, "width": 72, "height": 48, "text": "Menu", "textColor": "#FFFFFFFF", "textSize": 16, "gravity": "CENTER"},
 {"name": "pnlBase", "type": "Panel", "left": 0, "top": 48, "width": "100%x", "height": "100%y-48", "color": "#FFF2F2F2"}
]}
