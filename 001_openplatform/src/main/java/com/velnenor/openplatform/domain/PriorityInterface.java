/*
 * Entities that expose a numeric priority alongside a numeric id.
 */
package com.velnenor.openplatform.domain;

/**
 * 带优先级实体接口
 */
public interface PriorityInterface {

	Number getPriority();
	Number getId();
}
