{"views": [
 {"name": "pnlTags", "type": "Panel", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "color": "#FFF2F2F2"},
 {"name": "imgBkgTag", "type": "ImageView", "parent": "pnlTags", "left": "30%x", "top": "30%y", "width": "40%x", "height": "40%x", "image": "bkg_tag.png"},
 {"name": "scvTags", "type": "ScrollView", "parent": "pnlTags", "left": 0, "top": 0, "width": "100%x", "height": "100%y", "innerSize": "100%y"}
]}
