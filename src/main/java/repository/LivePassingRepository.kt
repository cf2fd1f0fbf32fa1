package repository

import db.LivePassingDao

/** The passings recorded in races, kept as they come in. */
class LivePassingRepository(val livePassingDao: LivePassingDao)
