// Stand-in for EaseIMKit: the registered chat message types; getDelegate picks the one that shows a
// message (the first registered match, else the default type).
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageTypeSetManager {
    private static final EaseMessageTypeSetManager INSTANCE = new EaseMessageTypeSetManager();

    private final List<Class<? extends EaseMessageAdapterDelegate>> types = new ArrayList<>();
    private Class<? extends EaseMessageAdapterDelegate> defaultType;
    private final List<EaseMessageAdapterDelegate> delegates = new ArrayList<>();
    private EaseMessageAdapterDelegate defaultDelegate;

    public static EaseMessageTypeSetManager getInstance() {
        return INSTANCE;
    }

    public EaseMessageTypeSetManager addMessageType(Class<? extends EaseMessageAdapterDelegate> type) {
        if (!types.contains(type)) {
            types.add(type);
            delegates.clear();
        }
        return this;
    }

    public EaseMessageTypeSetManager setDefaultMessageType(Class<? extends EaseMessageAdapterDelegate> type) {
        defaultType = type;
        defaultDelegate = null;
        return this;
    }

    @SuppressWarnings("unchecked")
    public EaseMessageAdapterDelegate getDelegate(EMMessage message, int position) {
        if (delegates.isEmpty()) {
            for (Class<? extends EaseMessageAdapterDelegate> type : types) delegates.add(newInstance(type));
        }
        for (EaseMessageAdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(message, position)) return delegate;
        }
        if (defaultDelegate == null && defaultType != null) defaultDelegate = newInstance(defaultType);
        return defaultDelegate;
    }

    private static EaseMessageAdapterDelegate newInstance(Class<? extends EaseMessageAdapterDelegate> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
