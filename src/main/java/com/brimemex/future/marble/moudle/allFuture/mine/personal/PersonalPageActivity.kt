/*
 * Opens a personal page by choosing between the own-profile and other-user forms of
 * PersonalFragment, then loads it into the shared container. The choice depends on the id in the
 * intent and on the logged-in user.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.personal

import android.os.Bundle

import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity

import app.certification.PersonalFragment
import app.mine.UserManager
import app.util6.CommonUtils

/**
 * description ：个人主页
 */
class PersonalPageActivity : FutureSupportActivity() {

    override fun getContentViewID(): Int {
        return R.layout.all_future_activity_report
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        //id 为 -1 或者是当前登录用户自己的 id 时，打开自己的页面
        val personalId = intent.getLongExtra("intent_param_1", -1)
        // Worked cases: a missing extra gives -1 and the own page. Id 42 with no logged-in user
        // gives the page for 42. Id 42 when the logged-in user's id is also 42 gives the own page.
        // Any other id gives the page for that id.
        val personalMain = if(personalId == -1L){
            PersonalFragment.newInstance()
        }else{
            // The null check lets the id comparison below run only when user info exists.
            if (UserManager.getInstance().userInfo == null){
                PersonalFragment.newInstance(personalId)
            }else{
                if (UserManager.getInstance().userInfo.id == personalId){
                    PersonalFragment.newInstance()
                }else{
                    PersonalFragment.newInstance(personalId)
                }
            }
        }
        loadRootFragment(R.id.fl_container, personalMain)
    }

    companion object
}
