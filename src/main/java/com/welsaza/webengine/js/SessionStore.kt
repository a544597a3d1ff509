package com.welsaza.webengine.js

import com.facebook.AccessToken
import core.PageController
import org.json.JSONObject

/**
 * The Facebook session. Each change is told to the page: onFacebookLogin(token, userId) after a
 * login and onFacebookLogout(revoked) after a logout.
 */
class SessionStore private constructor(private val pageController: PageController) {
    var token: AccessToken? = null
        private set

    private var revoked = false

    fun saveToken(accessToken: AccessToken) {
        token = accessToken
        revoked = false
        pageController.runScript("onFacebookLogin(${JSONObject.quote(accessToken.token)}, ${JSONObject.quote(accessToken.userId)})")
    }

    fun setRevoked(revoked: Boolean) {
        this.revoked = revoked
        if (revoked) token = null
        pageController.runScript("onFacebookLogout($revoked)")
    }

    companion object {
        @JvmStatic
        fun create(pageController: PageController) = SessionStore(pageController)
    }
}
