{"views": [
 {"name": "btnWrite", "type": "Panel", "left": "5%x", "top": 24, "width": "90%x", "height": 140, "color": "#FF2E7D32"},
 {"name": "Label2", "type": "Label", "parent": "btnWrite", "left": 0, "top": 8, "width": "100%x", "height": 80, "text": "\uf040", "typeface": "FONTAWESOME", "textColor": "#FFFFFFFF", "gravity": "CENTER"},
 {"name": "lblWrite", "type": "Label", "parent": "btnWrite", "left": 0, "top": 92, "width": "100%x", "height": 40, "textColor": "#FFFFFFFF", "textSize": 18, "gravity": "CENTER"},
 {"name": "btnRead", "type": "Panel", "left": "5%x", "top": 188, "width": "90%x", "height": 140, "color": "#FF1565C0"},
 {"name": "Label3", "type": "Label", "parent": "btnRead", "left": 0, "top": 8, "width": "100%x", "height": 80, "text": "\uf05a", "typeface": "FONTAWESOME", "textColor": "#FFFFFFFF", "gravity": "CENTER"},
 {"name": "lblRead", "type": "Label", "parent": "btnRead", "left": 0, "top": 92, "width": "100%x", "height": 40, "textColor": "#FFFFFFFF", "textSize": 18, "gravity": "CENTER"},
 {"name": "pnlInfo", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "color": "#FFF2F2F2", "visible": false},
 {"name": "scvInfo", "type": "ScrollView", "parent": "pnlInfo", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "innerSize": "100%y"}
]}
