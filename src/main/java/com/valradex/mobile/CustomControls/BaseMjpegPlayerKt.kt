package com.valradex.mobile.CustomControls
