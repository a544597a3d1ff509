// Stand-in for Google Sign-In (Play services auth), which can't be had here: only what the app calls, no Google server.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import com.google.android.gms.common.api.Scope;
import java.util.Set;

public class GoogleSignInAccount {
    private final String id, idToken, email, displayName, familyName, givenName, serverAuthCode;
    private final Uri photoUrl;
    private final Set<Scope> requestedScopes, grantedScopes;

    GoogleSignInAccount(String id, String idToken, String email, String displayName, String familyName, String givenName,
                        Uri photoUrl, String serverAuthCode, Set<Scope> requestedScopes, Set<Scope> grantedScopes) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.familyName = familyName;
        this.givenName = givenName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.requestedScopes = requestedScopes;
        this.grantedScopes = grantedScopes;
    }

    public String getId() { return id; }
    public String getIdToken() { return idToken; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public String getFamilyName() { return familyName; }
    public String getGivenName() { return givenName; }
    public Uri getPhotoUrl() { return photoUrl; }
    public Set<Scope> getRequestedScopes() { return requestedScopes; }
    public Set<Scope> getGrantedScopes() { return grantedScopes; }
    /** A stand-in account lives only as long as the result it came from: never expired. */
    public boolean isExpired() { return false; }
    public String getServerAuthCode() { return serverAuthCode; }
}
