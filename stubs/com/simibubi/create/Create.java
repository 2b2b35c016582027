// Stand-in for Create's main mod class: its id and logger.
package com.simibubi.create;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

public class Create {
    public static final String ID = "create";
    public static final Logger LOGGER = LogUtils.getLogger();
}
