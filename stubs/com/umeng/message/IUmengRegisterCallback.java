// Stand-in for the Umeng push SDK's registration callback interface: no registry serves that SDK.
// The SDK calls onSuccess with the device token once the device is registered for push, or
// onFailure with the error code and text.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
