/*
 * Fetches hobby tag groups for a plan and option type, asking ServiceCreator to create a
 * HobbyTagApi service on every call.
 */
package app.plan.option.model

import app.net.annotation.ServiceCreator
import app.plan.hobby.api.HobbyTagApi

 suspend fun getHobbyOption(planId: String?, optionType: String?) = ServiceCreator.getInstance().create(HobbyTagApi::class.java).getHobbyTagGroups(planId, optionType)
