/*
 * Captures the generic type List<String> as a fastjson TypeReference for typed parsing.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class IdListTypeRef extends TypeReference<List<String>> {
}
