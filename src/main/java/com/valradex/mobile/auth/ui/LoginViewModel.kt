package com.valradex.mobile.auth.ui

private const val wasUserBrandInfoUpdatedKey = "was_user_brand_info_updated_key"
