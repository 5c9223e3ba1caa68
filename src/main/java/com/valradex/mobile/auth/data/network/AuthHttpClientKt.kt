package com.valradex.mobile.auth.data.network
