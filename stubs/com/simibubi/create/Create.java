// Stand-in for Create's main mod class: its logger.
package com.simibubi.create;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

public class Create {
    public static final Logger LOGGER = LogUtils.getLogger();
}
