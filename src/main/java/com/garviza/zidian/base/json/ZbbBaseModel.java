package com.garviza.zidian.base.json;

import java.io.Serializable;

/**
 * base model
 */
public class ZbbBaseModel implements Serializable {
}
