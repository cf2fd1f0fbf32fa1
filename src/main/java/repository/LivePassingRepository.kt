/*
 * Exposes the LivePassingDao, which GpsLiveTrackingRepository uses to store passings.
 */
package repository

import db.LivePassingDao

class LivePassingRepository(val livePassingDao: LivePassingDao)
