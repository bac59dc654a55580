/*
 * Declares ten setters and createParams; eight setters take no arguments, while the other two take
 * a single UdpScope or a list of them.
 */
package com.zenbevio.udp.extension.sdk.games;

import com.zenbevio.udp.extension.sdk.games.entity.UdpScope;

import java.util.List;

public interface IAuthParamsHelper {
    void setUid();

    void setAuthorizationCode();

    void setAccessToken();

    void setScope(UdpScope scope);

    void setScopeList(List<UdpScope> scopes);

    void setEmail();

    void setId();

    void setIdToken();

    void setProfile();

    void setMobileNumber();

    void createParams();

}
