package com.valradex.mobile.Auth.ViewModel

/**
 * Visible only in this file; changing the string orphans anything saved under the old key.
 */
private const val wasUserBrandInfoUpdatedKey = "was_user_brand_info_updated_key"
