package unnamed

import com.calnotro.tv.data.db.PulseDatabase

/** The saved-profiles DAO over the `profiles` table; PulseDatabase_Impl attaches its database and adapters. */
class ProfileDao {
    lateinit var database: PulseDatabase
    lateinit var insertionAdapter: EntityInsertAdapter
    lateinit var deletionAdapter: EntityAdapter
    lateinit var updateAdapter: EntityAdapter
}
