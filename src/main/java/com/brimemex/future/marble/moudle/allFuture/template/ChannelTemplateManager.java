/*
 * Maps layout names to list fragment classes and creates a fragment for a channel by reflectively
 * calling the chosen class's static newInstance(Channel). The single instance is created on the
 * first getInstance call, which also registers three layouts. The host activity calls getTemplate
 * with the channel's type, and SharedViewModel also holds the manager.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.ITemplateManager;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ChannelTemplateManager implements ITemplateManager<BaseListFragment, Channel> {

    public static ChannelTemplateManager instance;

    /**
     * Layout name to fragment class. The field is public, so getTemplate checks the class type
     * again before using it.
     */
    public Map<String, Class<?>> layoutMap;


    public static ChannelTemplateManager getInstance() {
        if (instance == null) {
            instance = new ChannelTemplateManager();
            instance.init();
        }
        return instance;
    }


    /**
     * Must run before registerTemplate or getTemplate, because it creates the map; getInstance
     * runs it once, right after construction.
     */
    private void init() {
        layoutMap = new HashMap<>();
        registerTemplate("list_category_001", CategoryChannelFragment.class);
        registerTemplate("list_category_002", CategoryChannelFragment2.class);
        registerTemplate("list_category_004", CategoryChannelFragment4.class);
    }

    @Override
    public void registerTemplate(String layoutName, Class<? extends BaseListFragment> templateFragment) {
        layoutMap.put(layoutName, templateFragment);
    }


    @Override
    public BaseListFragment getTemplate(String layoutName, Channel channelInfo) {
        //默认使用 list_category_001

        Class<?> clazz = layoutMap.get(layoutName);
        // A null or unknown name, for example "list_category_003", which init does not register,
        // falls back to CategoryChannelFragment.
        if (clazz == null)
            clazz = CategoryChannelFragment.class;

        if (!BaseListFragment.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("wrong type");
        }

        Method newInstanceMethod = null;
        try {
            // getMethod finds only public methods, inherited ones included; the method must also
            // be static, because it is invoked with a null receiver.
            newInstanceMethod = clazz.getMethod("newInstance", Channel.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (newInstanceMethod == null) {
            throw new IllegalArgumentException("need a static newInstance(Channel) method");
        }

        try {
            return (BaseListFragment) newInstanceMethod.invoke(null, channelInfo);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("newInstance(Channel) is not accessible in " + clazz.getName(), e);
        } catch (InvocationTargetException e) {
            // The exception thrown inside newInstance is unwrapped and kept as the cause.
            throw new IllegalStateException("newInstance(Channel) failed in " + clazz.getName(), e.getCause());
        }
    }
}
