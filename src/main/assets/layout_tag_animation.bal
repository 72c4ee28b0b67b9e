{"views": [
 {"name": "pnlAnimation", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "color": "#FFFAFAFA"},
 {"name": "imgTag", "type": "ImageView", "parent": "pnlAnimation", "left": "10%x", "top": 80, "width": 60, "height": 60, "image": "tag.png"},
 {"name": "imgPhone", "type": "Panel", "parent": "pnlAnimation", "left": "50%x", "top": 60, "width": 150, "height": 172, "color": "#FF37474F"},
 {"name": "lblDone", "type": "Label", "parent": "imgPhone", "left": 50, "top": 30, "width": 50, "height": 50, "text": "\uf00c", "typeface": "FONTAWESOME", "textColor": "#FF43A047", "gravity": "CENTER", "visible": false},
 {"name": "lblInfoMove", "type": "Label", "parent": "pnlAnimation", "left": "5%x", "top": 260, "width": "90%x", "height": 100}
]}
