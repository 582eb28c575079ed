package com.selbevik.servicios.basededatos;

import com.selbevik.servicios.entidadesdb.InfFinanciera;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * Clase repositorio que contiene los metodos para interactuar con la tabla
 * InfFinanciera en la base de datos.
 * 
 */
@Repository
public interface IInfFinancieraRepositorio extends CrudRepository<InfFinanciera, Integer>{

	/**
	 * Metodo que se encarga de buscar la informacion financiera del afiliado en la base de datos
	 * por tipo de documento, identificacion y pagaduria.
	 * @return lista de informacion financiera encontrada.
	 */
	@Query("SELECT P FROM InfFinanciera P where tipoDoc = ?1 and idTercero = ?2 and pagaduria = ?3")
	List<InfFinanciera> consultarInformacionFinanciera(int tipoDoc, String idTercero, String pagaduria, int sector );
	
}
