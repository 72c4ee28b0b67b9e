{"views": [
 {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "color": "#FF1E3A5F", "visible": false},
 {"name": "imgBkgTag", "type": "ImageView", "parent": "pnlMain", "left": "15%x", "top": "30%y", "width": "70%x", "height": "70%x", "image": "freeicon.png"},
 {"name": "lblTitle", "type": "Label", "parent": "pnlMain", "left": 0, "top": 0, "width": "100%x", "height": "25%y", "text": "TagAppLauncher", "textColor": "#FFFFFFFF", "textSize": 28, "gravity": "CENTER"}
]}
