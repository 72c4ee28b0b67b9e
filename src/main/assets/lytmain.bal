{"views": [
 {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "color": "#FFF2F2F2"},
 {"name": "imgBkgTagMain", "type": "ImageView", "parent": "pnlMain", "left": "30%x", "top": "25%y", "width": "40%x", "height": "40%x", "image": "nfc.png"},
 {"name": "lblBkgTagMain", "type": "Label", "parent": "pnlMain", "left": "10%x", "top": "65%y", "width": "80%x", "height": 60, "text": "Read a tag, or write a new one, to give it tasks", "textColor": "#FF555555", "textSize": 16, "gravity": "CENTER"},
 {"name": "scvMain", "type": "ScrollView", "parent": "pnlMain", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "innerSize": "100%y"}
]}
