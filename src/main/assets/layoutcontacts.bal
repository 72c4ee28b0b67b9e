{"views": [
 {"name": "pnlHolder", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "color": "#FFF2F2F2"},
 {"name": "lblContact", "type": "Label", "parent": "pnlHolder", "left": 5, "top": 5, "width": "100%x-10", "height": 90, "color": "#FFDDDDDD", "textColor": "#FF000000", "textSize": 15, "gravity": "TOP|LEFT"},
 {"name": "edtContact", "type": "EditText", "parent": "pnlHolder", "left": 10, "top": 45, "width": "75%x-20", "height": 44, "textColor": "#FF000000", "textSize": 16, "singleLine": true},
 {"name": "imgUser", "type": "ImageView", "parent": "pnlHolder", "left": "100%x-62", "top": 37, "width": 52, "height": 52},
 {"name": "lblSubject", "type": "Label", "parent": "pnlHolder", "left": 5, "top": 100, "width": "100%x-10", "height": 85, "color": "#FFDDDDDD", "textColor": "#FF000000", "textSize": 15, "gravity": "TOP|LEFT"},
 {"name": "edtSubject", "type": "EditText", "parent": "pnlHolder", "left": 10, "top": 136, "width": "100%x-20", "height": 44, "textColor": "#FF000000", "textSize": 16, "singleLine": true},
 {"name": "lblText", "type": "Label", "parent": "pnlHolder", "left": 5, "top": 190, "width": "100%x-10", "height": "100%y-195", "color": "#FFDDDDDD", "textColor": "#FF000000", "textSize": 15, "gravity": "TOP|LEFT"},
 {"name": "edtText", "type": "EditText", "parent": "pnlHolder", "left": 10, "top": 220, "width": "100%x-20", "height": "100%y-230", "textColor": "#FF000000", "textSize": 16, "gravity": "TOP|LEFT"}
]}
