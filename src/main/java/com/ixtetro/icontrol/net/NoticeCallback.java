/*
 * Passes the parsed Notice on only when the response is non-null and of type 0, and carries data
 * with result type 0 and a concern object that parses to a non-null Notice. Every other path falls
 * through to a single null delivery.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.Notice;

final class NoticeCallback implements ResponseCallback {
	final GeneralService service;
	private final EntityCallback callback;

	NoticeCallback(GeneralService service, EntityCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Response resp) {
		if ((resp != null) && (resp.getResponseType() == 0)) {
			ResponseData data = resp.getData();

			if ((data != null) && (data.getResultType() == 0) && (data.getConcernObj() != null)) {
				Notice notice = data.getConcernObj(Notice.class);

				if (notice != null) {
					this.callback.onEntity(notice);
					// Returning here keeps the null delivery below from firing a second time.
					return;
				}
			}
		}

		this.callback.onEntity(null);
	}
}
