{"views": [
 {"name": "pnlTop", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": 56, "color": "#FF1E3A5F"},
 {"name": "imgBack", "type": "Label", "parent": "pnlTop", "left": 0, "top": 0, "width": 64, "height": 56, "text": "Back", "textColor": "#FFFFFFFF", "textSize": 16, "gravity": "CENTER"},
 {"name": "lblTop", "type": "Label", "parent": "pnlTop", "left": 64, "top": 0, "width": "100%x-128", "height": 56, "textColor": "#FFFFFFFF", "textSize": 18, "gravity": "CENTER", "singleLine": true},
 {"name": "imgOk", "type": "Label", "parent": "pnlTop", "left": "100%x-64", "top": 0, "width": 64, "height": 56, "text": "OK", "textColor": "#FFB9F6CA", "textSize": 16, "gravity": "CENTER"},
 {"name": "pnlBase", "type": "Panel", "left": 0, "top": 56, "width": "100%x", "height": "100%y-56", "color": "#FFF2F2F2"},
 {"name": "scvBase", "type": "ScrollView", "parent": "pnlBase", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "innerSize": "100%y"}
]}
