package uk.co.disciplemedia.disciple.core.repository.app

class AppRepository
